package com.talvalia.engine.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class JackEngineFrame extends JFrame {
	/****************************************************************************************
	 * Member Variables
	 ***************************************************************************************/
	// A constant variable that represents our Jack Engine Version # 
	public static final String version = "0.0.4 Alpha";
	
	// To make the class a singleton in implementation
	private static JackEngineFrame theOnlyOne = null;
	
	private static JackFrameConstants frameConstants = null;
	
	/**
	 * This is a relative name, so the file is read and written in the process's working directory.
	 */
	private static final String serFilename = "frameConstants.ser";
	
	/****************************************************************************************
     * Singleton Factory Method
     * Allows class to be only instantiated once.
     * Restricted access to instantantiation
     * 
     * @return Class instance
     ***************************************************************************************/
	public static JackEngineFrame getInstance() {
		if (theOnlyOne == null)
			theOnlyOne = new JackEngineFrame();
		
		return theOnlyOne;
	}
	
    // Constructor, size and location come from the saved frame constants
	private JackEngineFrame() {
		// Must run before setSize and setLocation below, which read the constants it loads.
		prepareForOpening();
		
		setTitle("Planet Ball");
		// Repaint requests from the system are ignored, because the game panel renders actively.
		setIgnoreRepaint(true);
		
        // Handle Close Operation, triggered via System Close button
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Sizes are saved and sound is released before System.exit, which ends the process
                // at once.
                prepareForClosing();
                System.exit(0);
            }
        });

        // Attempt to handle Java look and Feel!
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception ex) {
            System.out.println("Error loading L&F: " + ex);
        }
        
        setSize(frameConstants.getFrameWidth(), frameConstants.getFrameHeight());
        setLocation(frameConstants.getFrameX(), frameConstants.getFrameY());
	}
	
	// Loads the saved frame constants, falling back to defaults
	public void prepareForOpening() {
		FileInputStream fis = null;
		ObjectInputStream in = null;
		
		try {
			fis = new FileInputStream(serFilename);
			in = new ObjectInputStream(fis);
			// Any failure leaves default constants instead: a missing file on first launch, or an
			// unreadable or incompatible one.
			frameConstants = (JackFrameConstants)in.readObject();
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			frameConstants = new JackFrameConstants();
		}
	}
	
	/**
	 * Serializes the frame constants and releases the sound engine's resources
	 */
	public void prepareForClosing() {
		// The current window bounds are copied in first, so the written file holds the size and
		// position at close.
		recordFrameConstants();
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		
		try {
			fos = new FileOutputStream(serFilename);
			out = new ObjectOutputStream(fos);
			out.writeObject(frameConstants);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// Wrapped separately so a missing game config or a sound failure does not block closing;
		// only the trace is printed.
		try {
			if (GamePanel.getInstance().getGameConfig().getSoundEngine() != null) {
				GamePanel.getInstance().getGameConfig().getSoundEngine().killALData();
				GamePanel.getInstance().getGameConfig().getSoundEngine().destroyAL();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void recordFrameConstants() {
		frameConstants.setFrameHeight(getHeight());
		frameConstants.setFrameWidth(getWidth());
		frameConstants.setFrameX(getX());
		frameConstants.setFrameY(getY());
	}

	public JackFrameConstants getFrameConstants() {
		return frameConstants;
	}
	
}
