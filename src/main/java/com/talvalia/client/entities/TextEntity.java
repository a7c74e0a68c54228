/*
 * Draws a line of text in a chosen colour and font, taking either its own string or a Score's
 * string form when getTextFromScore is set. The text is drawn at the entity position, or, with
 * centering on, around the stored center point after the exact string to be drawn is measured.
 * centerEntity moves the entity position itself, using the plain text.
 */
package com.talvalia.client.entities;

import com.talvalia.engine.scores.Score;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class TextEntity extends Entity {
	
	private Color fontColor = Color.WHITE;
	private int fontSize = 12;
	private Font font =  new Font("Times New Roman", Font.PLAIN, fontSize);
	private String text = "";
	private int xCenter = 0;
	private int yCenter = 0;
	private boolean centerText = false;
	private Score score = new Score();
	private boolean getTextFromScore = false;
	
	private TextEntity(String fileName, int x, int y, EntityType type)
	{
		super(fileName, x, y, type);
	
	}
	private TextEntity(String fileName, int x, int y, EntityType type, Rectangle gameBorders)
	{
		super(fileName, x, y, type, gameBorders);

	}
	public TextEntity()
	{
		// The text is not measured here, so the collision rectangle stays zero-sized whatever the
		// text becomes.
		setCollisionRect( new Rectangle2D.Float( 0.0f, 0.0f, 0.0f, 0.0f) );
	}
	public Color getFontColor() {
		return fontColor;
	}
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		// Derives from the current font, keeping its family and style and changing only the size.
		this.font = font.deriveFont((float) fontSize);
	}
	public Font getFont() {
		return font;
	}
	public void setFont(Font font) {
		this.font = font;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setCenterXY(int centerX, int centerY)
	{
		this.xCenter = centerX;
		this.yCenter = centerY;
	}
	public boolean isCenterText() {
		return centerText;
	}
	public void setCenterText(boolean centerText) {
		this.centerText = centerText;
	}	
	
	public Score getScore() {
		return score;
	}
	public void setScore(Score score) {
		this.score = score;
	}
	
	public void setScore(int value)
	{
		// Writes into the current Score object, which is the same instance that was passed to
		// setScore(Score), if one was passed.
		this.score.setScore(value);
	}
	public void resetScore()
	{
		this.score.setScore(0);
	}
	public void setGetTextFromScore(boolean getTextFromScore) {
		this.getTextFromScore = getTextFromScore;
	}
	public void centerEntity(Graphics2D g)
	{
		FontRenderContext frc = g.getFontRenderContext();
		// Measures the stored text even when getTextFromScore is set. For example, bounds of 80 by
		// 14 around center (200, 100) give the position (160, 93).
		Rectangle2D bounds = this.font.getStringBounds(this.text , frc);
		float width = (float) bounds.getWidth();
		this.setX(this.xCenter - width/2);
		float height = (float) bounds.getHeight();
		this.setY(this.yCenter - height/2);
	}


	@Override
	public void draw(Graphics2D g, boolean inDebugMode) {
		// The debug flag is ignored, so no collision outlines are drawn for text.
		draw(g);
		
	}
	@Override
	public void draw(Graphics2D g) {
		if(this.isVisible())	{
			g.setColor(fontColor);
			g.setFont(font);
			if(this.isCenterText())	{

				FontRenderContext frc = g.getFontRenderContext();
				// Measures the same string that is drawn below, so the offset matches its width.
				Rectangle2D bounds = this.font.getStringBounds(this.getTextFromScore ? score.getScoreAsString() : this.text , frc);
				float width = (float) bounds.getWidth();
				float height = (float) bounds.getHeight();
				if(this.getTextFromScore)
				{
					g.drawString(score.getScoreAsString(), (int) (xCenter - width/2), (int) (yCenter - height/2));
				}
				else
				{
					g.drawString(text, (int) (xCenter - width/2), (int) (yCenter - height/2));
				}
				
			}
			else	{
				// The position is taken as the baseline start point that drawString uses.
				g.drawString(this.getTextFromScore ? score.getScoreAsString() : text, (int) this.getX(), (int) this.getY());
			}
		}
		
	}

}
