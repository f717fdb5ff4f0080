/*
 * Event carrying one of two state codes; any other constructor argument falls back to 840041.
 */
package com.telvara.intrasame.config;

public class TopActivityResizeEvent {
	private int state = 840041;

	public TopActivityResizeEvent(int state) {
		if (state==840041||state==840040) {
			this.state = state;
		}
	}

	public int getState() {
		return state;
	}
}
