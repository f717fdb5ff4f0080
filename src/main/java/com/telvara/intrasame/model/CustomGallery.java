/*
 * A serializable pair of an SD card path and a selection flag that starts false.
 */
package com.telvara.intrasame.model;

import java.io.Serializable;

public class CustomGallery implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isSeleted = false;
	public String sdcardPath;

}
