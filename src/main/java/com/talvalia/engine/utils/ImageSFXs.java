package com.talvalia.engine.utils;

/**
 * ImageSFXs.java
 * Image effects for entities. SpinningEntity holds one; no effect is called yet.
 */
public class ImageSFXs {

}
