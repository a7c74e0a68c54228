/*
 * Wraps LWJGL OpenAL to load WAV sounds and play or stop them by index. createAL sizes the id
 * buffers and opens the device. loadSounds fills OpenAL buffers from classpath WAV resources and
 * binds each one to the source with the same index, and playSound, stopSound and stopAll then act
 * on those sources. The calls must come in order: createAL, then loadSounds, then play and stop
 * calls, then killALData and destroyAL. source and buffer stay null until createAL runs, so
 * calling playSound earlier throws a NullPointerException.
 */
package com.talvalia.engine.sound;

import java.net.URL;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.util.WaveData;

public class SoundEngine {
    /**
     * These public defaults of 3 are overwritten by createAL and set the capacities of buffer and
     * source.
     */
    public int  NUM_BUFFERS = 3;
    public int  NUM_SOURCES = 3;

    private IntBuffer buffer        = null;
    private IntBuffer source        = null;
    private FloatBuffer sourcePos   = null;
    private FloatBuffer sourceVel   = null;
    private FloatBuffer listenerPos = null;
    private FloatBuffer listenerVel = null;
    /**
     * Holds the keys of sources started with continueLooping true; playSound(int, boolean) ignores
     * a key already here, stopSound removes one key and stopAll empties the set.
     */
    private HashSet<Integer> continueLoopSet = new HashSet<Integer>();

    public SoundEngine() {}

    /**
     * Returns the OpenAL error code after setup, where AL10.AL_NO_ERROR means success. If
     * AL.create fails, the stack trace is printed and the alGetError result is returned instead of
     * throwing.
     */
    public int createAL(int num_buffers, int num_sources) {
        NUM_BUFFERS = num_buffers;
        NUM_SOURCES = num_sources;

        buffer = BufferUtils.createIntBuffer(NUM_BUFFERS);
        source = BufferUtils.createIntBuffer(NUM_SOURCES);

        // Each slot holds three floats (x, y, z), read by loadSounds at offset index*3.
        // BufferUtils buffers start zeroed, so every source sits at the origin at rest.
        sourcePos =   BufferUtils.createFloatBuffer(3 * NUM_BUFFERS);
        sourceVel =   BufferUtils.createFloatBuffer(3 * NUM_BUFFERS);

        listenerPos = BufferUtils.createFloatBuffer(3)
                        .put(new float[]{ 0.0f, 0.0f, 0.0f });

        listenerVel = BufferUtils.createFloatBuffer(3)
                         .put(new float[] { 0.0f, 0.0f, 0.0f });

        FloatBuffer listenerOri = BufferUtils.createFloatBuffer(6)
                .put(new float[] { 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f });

        // flip sets the limit to the count just put and the position to 0, so the values read from
        // the start.
        listenerPos.flip();
        listenerVel.flip();
        listenerOri.flip();

        try {
            AL.create();
        }
        catch (LWJGLException le) {
            le.printStackTrace();
            return AL10.alGetError();
        }

         return AL10.alGetError();
    }

    /**
     * Each delete is guarded against null, so this can run even when createAL never did.
     */
    public void killALData() {
        if (source != null) {
            AL10.alDeleteSources(source);
        }
        if (buffer != null) {
            AL10.alDeleteBuffers(buffer);
        }
    }

    /**
     * Generates NUM_BUFFERS buffer ids and loads each bean's WAV into the buffer at
     * bean.getSoundIndex(), then generates sources and configures the source at the same index. It
     * returns AL_FALSE if an error is pending after alGenSources, otherwise the final alGetError
     * code. Every sound index must lie below both capacities, or the get calls throw
     * IndexOutOfBoundsException.
     */
    public int loadSounds(ArrayList<SoundBean> list) {

        AL10.alGenBuffers(buffer);

        URL url;

        ClassLoader load = this.getClass().getClassLoader();

        // Load sounds
        for(SoundBean bean : list) {

            // Paths resolve through the class loader, so they are relative to the classpath root
            // and take no leading slash.
            url = load.getResource(bean.getSoundFilenamePath());

            WaveData waveFile = WaveData.create(url);

            AL10.alBufferData(buffer.get(bean.getSoundIndex()), waveFile.format, waveFile.data, waveFile.samplerate);

            // The WAV data is released once OpenAL has its copy.
            waveFile.dispose();
        }

        AL10.alGenSources(source);

        // This single check also catches an error from any earlier buffer load, and it stops
        // source setup before any source is configured.
        if (AL10.alGetError() != AL10.AL_NO_ERROR) {
            return AL10.AL_FALSE;
        }

        for(SoundBean bean : list) {

            AL10.alSourcei(source.get(bean.getSoundIndex()), AL10.AL_BUFFER, buffer.get(bean.getSoundIndex()));
            AL10.alSourcef(source.get(bean.getSoundIndex()), AL10.AL_PITCH, bean.getPitch());
            AL10.alSourcef(source.get(bean.getSoundIndex()), AL10.AL_GAIN, bean.getGain());

            // Setting the position to index*3 makes alSource read this bean's three floats; index
            // 2, for example, reads floats 6 to 8.
            AL10.alSource(source.get(bean.getSoundIndex()), AL10.AL_POSITION,
                    (FloatBuffer)sourcePos.position(bean.getSoundIndex() * 3));

            AL10.alSource(source.get(bean.getSoundIndex()), AL10.AL_VELOCITY,
                    (FloatBuffer)sourceVel.position(bean.getSoundIndex() * 3));

            if (bean.isLooping()) {
                AL10.alSourcei(source.get(bean.getSoundIndex()), AL10.AL_LOOPING, AL10.AL_TRUE);
            } else {
                AL10.alSourcei(source.get(bean.getSoundIndex()), AL10.AL_LOOPING, AL10.AL_FALSE);
            }
        }

       return AL10.alGetError();
    }

    /**
     * key is a sound index from loadSounds. A key already in continueLoopSet makes this a no-op,
     * so a looping sound starts only once; with continueLooping false nothing is recorded, and
     * each call replays the sound.
     */
    public void playSound(int key, boolean continueLooping) {
        // If you already have one going then return (?)
        if (continueLoopSet.contains(key)) return;

        if (continueLooping) {
            continueLoopSet.add(key);
        }

        AL10.alSourcePlay(source.get(key));
    }

    /**
     * Plays whether or not the key is in continueLoopSet, and does not add it.
     */
    public void playSound(int key) {
        AL10.alSourcePlay(source.get(key));
    }

    public void stopSound(int key) {
        // Removing the key lets a later playSound(key, true) start the sound again.
        continueLoopSet.remove(key);
        AL10.alSourceStop(source.get(key));
    }

    /**
     * Stops every source id up to the buffer capacity, not only those in continueLoopSet.
     */
    public void stopAll() {
        continueLoopSet.clear();
        if (source != null) {
            // Direct buffers have no backing array, so read each source id
            for (int x=0; x<source.capacity(); x++) {
                AL10.alSourceStop(source.get(x));

            }
        }
    }

    public void destroyAL() {
        AL.destroy();
    }

    /**
     * Maps an OpenAL error code, such as the return of createAL or loadSounds, to its constant
     * name for logging.
     */
    public String getALErrorString (int err) {
        switch (err) {
            case AL10.AL_NO_ERROR:          return "AL_NO_ERROR";
            case AL10.AL_INVALID_NAME:      return "AL_INVALID_NAME";
            case AL10.AL_INVALID_ENUM:      return "AL_INVALID_ENUM";
            case AL10.AL_INVALID_VALUE:     return "AL_INVALID_VALUE";
            case AL10.AL_INVALID_OPERATION: return "AL_INVALID_OPERATION";
            case AL10.AL_OUT_OF_MEMORY:     return "AL_OUT_OF_MEMORY";
            default:                        return "No such error code";

        }
    }

}
