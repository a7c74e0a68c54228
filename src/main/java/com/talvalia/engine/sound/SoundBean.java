/*
 * Holds the settings for one sound: the file path, an index, whether it loops, and its pitch and
 * gain as floats. Every value is set by the constructor and can be changed later through the
 * setters. Nothing here checks ranges, loads the file or plays it.
 */
package com.talvalia.engine.sound;

public class SoundBean {
    private String soundFilenamePath = "";
    private int soundIndex = 0;
    private boolean looping = false;
    /**
     * The only constructor sets every field, so these defaults of 1 for pitch and gain are always
     * overwritten.
     */
    private float pitch = 1f;
    private float gain = 1f;

    public SoundBean(String _soundFilenamePath, int _soundIndex, boolean _looping, float _pitch, float _gain) {
        soundFilenamePath = _soundFilenamePath;
        soundIndex = _soundIndex;
        looping = _looping;
        pitch = _pitch;
        gain = _gain;
    }

    /**
     * Writes one line per field as the name, a space and the value, each ending in a newline, for
     * example "looping true".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("soundFilenamePath ");   sb.append(soundFilenamePath); sb.append("\n");
        sb.append("soundIndex ");          sb.append(soundIndex); sb.append("\n");
        sb.append("looping ");             sb.append(looping); sb.append("\n");
        sb.append("pitch ");               sb.append(pitch); sb.append("\n");
        sb.append("gain ");                sb.append(gain); sb.append("\n");

        return sb.toString();

    }

     // Getters and setters..

    public String getSoundFilenamePath() {
        return soundFilenamePath;
    }

    public void setSoundFilenamePath(String soundFilenamePath) {
        this.soundFilenamePath = soundFilenamePath;
    }

    public int getSoundIndex() {
        return soundIndex;
    }

    public void setSoundIndex(int soundIndex) {
        this.soundIndex = soundIndex;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }
}
