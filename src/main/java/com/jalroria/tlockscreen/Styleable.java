/*
 * Holds fixed arrays of Android attribute ids, each grouping ids that are read together, so code
 * can pass one array to obtainStyledAttributes and read the returned TypedArray by each value's
 * position in the array. Every array lists its values in ascending order. Several ids appear in
 * more than one array, so the same attribute can sit at different indexes.
 */
package com.jalroria.tlockscreen;

/** Attribute keys for use with Android resources and themes. */
public final class Styleable 
{
	/**
	 * A contiguous run of nineteen ids, so an attribute's index here is its offset from the first
	 * value; ATTRS_CUSTOM_SUBSET and ATTRS_FLOW reuse some of these values.
	 */
	public static final int[] ATTRS_WIDGET = 
	{
		2130772005, 2130772006, 2130772007, 
		2130772008, 2130772009, 2130772010, 
		2130772011, 2130772012, 2130772013,
		2130772014, 2130772015, 2130772016, 
		2130772017, 2130772018, 2130772019, 
		2130772020, 2130772021, 2130772022, 
		2130772023
	};
	
	public static final int[] ATTRS_LAYOUT_GRAVITY = { 16842931 };

	public static final int[] ATTRS_SPINNER = 
	{
		2130771968, 2130771969, 2130771970, 
		2130771971, 2130771972, 2130771973, 
		2130771974
	};
	
	public static final int[] ATTRS_BASE_SCREEN = 
	{
		16843071
	};
	
	/**
	 * A zero-length array; passing it reads no attributes.
	 */
	public static final int[] ATTRS_EMPTY = new int[0];
	
	/**
	 * All five values come from ATTRS_WIDGET but take new indexes, e.g. 2130772006 is index 1
	 * there and index 0 here.
	 */
	public static final int[] ATTRS_CUSTOM_SUBSET = 
	{
		2130772006, 2130772010, 2130772011, 
		2130772015, 2130772017
	};
	
	public static final int[] ATTRS_TABBAR = 
	{
		2130772074, 2130772075
	};

	public static final int[] ATTRS_CARD = 
	{
		2130772077
	};
	
	public static final int[] ATTRS_PAGER = 
	{
		2130772078, 2130772079, 2130772080, 2130772081
	};
	
	public static final int[] ATTRS_FLOW = 
	{
		2130772014, 2130772053, 2130772054
	};

	public static final int[] ATTRS_TEXT_VIEW = 
	{
		16842766, 16842960, 16843156, 
		16843230, 16843231, 16843232
	};

	public static final int[] ATTRS_LIST_VIEW = 
	{
		16842754, 16842766, 16842960, 
		16843014, 16843156, 16843230, 
		16843231, 16843233, 16843234, 
		16843235, 16843236, 16843237, 
		16843375, 2130772045, 2130772046, 
		2130772047, 2130772048
	};

	public static final int[] ATTRS_IMAGE = 
	{
		16842926, 16843052, 16843053, 
		16843054, 16843055, 16843056, 16843057,
	    16843829
	};

	public static final int[] ATTRS_CHECKABLE = 
	{
		16843039, 16843296, 16843364, 
		2130772058, 2130772059
	};

	public static final int[] ATTRS_SWITCH = 
	{
		2130772090
	};

	public static final int[] ATTRS_PROGRESS = 
	{
		16842927,
		16843125, 
		16843126, 
		16843362, 
		16843436, 
		16843437,
		2130772049,
		2130772050,
		2130772051,
		2130772052
	};
	
	public static final int[] ATTRS_SEEKBAR = 
	{
		2130772082,
		2130772083,
		2130772084,
		2130772085,
		2130772086,
		2130772087,
		2130772088,
		2130772089
	};

	public static final int[] ATTRS_RATING = 
	{
		2130772039, 2130772040, 2130772041, 
		2130772042, 2130772043, 2130772044
	};
	
	public static final int[] ATTRS_TOOLBAR = 
	{
		16842970, 2130772024, 2130772025
	};
}
