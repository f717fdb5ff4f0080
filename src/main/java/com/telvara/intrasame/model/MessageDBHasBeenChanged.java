/*
 * An empty class with no fields, so its instances carry no data beyond their type.
 */
package com.telvara.intrasame.model;

public class MessageDBHasBeenChanged {

	public MessageDBHasBeenChanged() {
	}

}
