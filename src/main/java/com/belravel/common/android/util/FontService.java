/*
 * Holds app-wide typefaces for primary and title text, four styles each, set by setters and read
 * by getters. When unset, the getters fall back to platform defaults: bold and bold-italic to
 * DEFAULT_BOLD, regular and italic to DEFAULT. Separately, applyTypeface loads a font from the
 * assets "fonts/" folder and caches it by that relative path. It then sets the font on a view and
 * on every TextView beneath it. All state is static, shared across the process.
 */
package com.belravel.common.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class FontService {

	private static Typeface PRIMARY_BOLD;
	private static Typeface PRIMARY_BOLD_ITALIC;
	private static Typeface PRIMARY_ITALIC;
	private static Typeface PRIMARY_REGULAR;
	private static Typeface TITLE_BOLD;
	private static Typeface TITLE_BOLD_ITALIC;
	private static Typeface TITLE_ITALIC;
	private static Typeface TITLE_REGULAR;

	/**
	 * Created on the first applyTypeface call; keys are paths relative to the assets fonts folder.
	 */
	private static HashMap<String, Typeface> typefaceCache;

	public static Typeface primaryBold ()
	{
		return PRIMARY_BOLD == null ? Typeface.DEFAULT_BOLD : PRIMARY_BOLD;
	}
	
	public static void setPrimaryBold (Typeface typeface)
	{
		PRIMARY_BOLD = typeface;
	}

	public static Typeface primaryItalic ()
	{
		return PRIMARY_ITALIC == null ? Typeface.DEFAULT : PRIMARY_ITALIC;
	}
	
	public static void setPrimaryItalic (Typeface typeface)
	{
		PRIMARY_ITALIC = typeface;
	}
	
	public static Typeface primaryRegular ()
	{
		return PRIMARY_REGULAR == null ? Typeface.DEFAULT : PRIMARY_REGULAR;
	}
	
	public static void setPrimaryRegular (Typeface typeface)
	{
		PRIMARY_REGULAR = typeface;
	}
	
	public static Typeface primaryBoldItalic ()
	{
		// An unset bold-italic falls back to plain DEFAULT_BOLD, not to an italic face.
		return PRIMARY_BOLD_ITALIC == null ? Typeface.DEFAULT_BOLD : PRIMARY_BOLD_ITALIC;
	}
	
	public static void setPrimaryBoldItalic (Typeface typeface)
	{
		PRIMARY_BOLD_ITALIC = typeface;
	}
	
	public static Typeface titleBold ()
	{
		return TITLE_BOLD == null ? Typeface.DEFAULT_BOLD : TITLE_BOLD;
	}
	
	public static void setTitleBold (Typeface typeface)
	{
		TITLE_BOLD = typeface;
	}

	public static Typeface titleItalic ()
	{
		return TITLE_ITALIC == null ? Typeface.DEFAULT : TITLE_ITALIC;
	}
	
	public static void setTitleItalic (Typeface typeface)
	{
		TITLE_ITALIC = typeface;
	}
	
	public static Typeface titleRegular ()
	{
		return TITLE_REGULAR == null ? Typeface.DEFAULT : TITLE_REGULAR;
	}
	
	public static void setTitleRegular (Typeface typeface)
	{
		TITLE_REGULAR = typeface;
	}
	
	public static Typeface titleBoldItalic ()
	{
		return TITLE_BOLD_ITALIC == null ? Typeface.DEFAULT_BOLD : TITLE_BOLD_ITALIC;
	}
	
	public static void setTitleBoldItalic (Typeface typeface)
	{
		TITLE_BOLD_ITALIC = typeface;
	}
	
	public static void applyTypeface(Context context, String fontLocation, View view, int style){
		if(typefaceCache == null){
			typefaceCache = new HashMap<>();
		}
		Typeface tf;
		// For example, the first call with "a.ttf" loads "fonts/a.ttf" and caches it; later calls
		// with "a.ttf" reuse it.
		if(typefaceCache.containsKey(fontLocation)){
			tf = typefaceCache.get(fontLocation);
		}else{
			tf = Typeface.createFromAsset(context.getAssets(), ("fonts/" + fontLocation));
			// Only non-null typefaces are cached.
			if(tf != null){
				typefaceCache.put(fontLocation, tf);
			}	
		}
		// Without a typeface no view is changed.
		if(tf == null){
			return;
		}
		if(view instanceof TextView){
			((TextView)view).setTypeface(tf, style);
		}
		
		// Recursion covers every descendant, so TextViews nested at any depth get the typeface and
		// style.
		if(view instanceof ViewGroup){
			applyFontToChildren((ViewGroup) view, tf, style);
		}
	}
	
	public static void applyFontToChildren(ViewGroup viewGroup, Typeface tf, int style){
		View view;
		// Depth-first walk. A child that is a TextView is styled, and a child that is a ViewGroup
		// is descended into.
		for(int i = 0; i < viewGroup.getChildCount(); i++){
			view = viewGroup.getChildAt(i);
			if(view instanceof TextView){
				((TextView)view).setTypeface(tf, style);
			}
			if(view instanceof ViewGroup){
				applyFontToChildren((ViewGroup) view, tf, style);
			}
		}
	}
}
