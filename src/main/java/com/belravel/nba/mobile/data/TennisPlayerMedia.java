/*
 * An empty model class with no fields or methods, so it neither reads nor holds any data.
 */
package com.belravel.nba.mobile.data;

public class TennisPlayerMedia {
}
