/*
 * Shows an entity as one of two images, chosen by a selected flag, and leaves the reaction to
 * selection to subclasses through doAction. Both images are loaded from the class path at
 * construction. The entity's width, height and collision rectangle come from the selected image
 * only. draw checks visibility, picks the image for the current flag and adds collision outlines
 * in debug mode.
 */
package com.talvalia.client.entities;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

public abstract class SelectableEntity extends Entity {

	private BufferedImage selectedImage;
	private BufferedImage unselectedImage;
	private boolean selected = false;
	
	/**
	 * Private, so every subclass must pass image paths through one of the public constructors.
	 */
	private SelectableEntity()
	{
				
	}
	
	public SelectableEntity(String selectedImagePath, String unselectedImagePath) {
		init(selectedImagePath, unselectedImagePath);
	}
	
	public SelectableEntity(String selectedImagePath, String unselectedImagePath, boolean selected)	{
		init(selectedImagePath, unselectedImagePath);
		this.selected = selected;
	}

	public abstract void doAction();
	/*
	 * Loads both images from the class path and sizes the entity to the selected image
	 */
	private void init(String selectedImagePath, String unselectedImagePath) {
		// Any failure, such as a missing resource or an unreadable image, is printed and skips the
		// remaining steps, which can leave the images and size unset.
		try {
			ClassLoader load = getClass().getClassLoader();
			URL url = load.getResource(selectedImagePath);
			selectedImage = ImageIO.read(url);
			url = load.getResource(unselectedImagePath);
			unselectedImage = ImageIO.read(url);
			setWidth(selectedImage.getWidth());
			setHeight(selectedImage.getHeight());
			setCollisionRect(new Rectangle2D.Float(0, 0, selectedImage.getWidth(), selectedImage.getHeight()));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Draws the selected or unselected image depending on the current state
	 */
	@Override
	public void draw(Graphics2D g, boolean inDebugMode) {
		if(isVisible())	{
			
			if(selected){
				g.drawImage(selectedImage, (int) getX(), (int) getY(), null);
			}
			else{
				// Drawn at the same top-left point as the selected image, whose size defines the
				// collision rectangle.
				g.drawImage(unselectedImage, (int) getX(), (int) getY(), null);
			}
			if(inDebugMode)	{
				drawCollisionRects(g);
			}
		

		}
	}

	public BufferedImage getSelectedImage() {
		return selectedImage;
	}

	public void setSelectedImage(BufferedImage selectedImage) {
		this.selectedImage = selectedImage;
	}

	public BufferedImage getUnselectedImage() {
		return unselectedImage;
	}

	public void setUnselectedImage(BufferedImage unselectedImage) {
		this.unselectedImage = unselectedImage;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
