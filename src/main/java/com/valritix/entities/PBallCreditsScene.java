/*
 * Builds a credits screen: a background image, a column of centered HUD text lines, and a menu
 * holding one main-menu entry placed at the bottom. The constructor sets the borders, adds the
 * entities, then calls buildStateMachine, which creates the MenuStateMachine field that resetScene
 * uses later. The scene has no key handling or cleanup of its own.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.gui.GamePanel;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;

/**
 * This is the Credits scene.
 */
public class PBallCreditsScene extends JackScene{

    /**
     * Stays null until buildStateMachine runs in the constructor; resetScene dereferences it, so
     * that call must come first.
     */
    private MenuStateMachine stateMachine = null;

    public PBallCreditsScene() {
	super();
	
	// The borders are set before getGameBorders() is first read below, by the background entity
	// and by the menu placement.
	setGameBorderLeft(5);
	setGameBorderTop(60);
	setGameBorderRight(5);
	setGameBorderBottom(5);	
	
	// The background sits at x -15, y 0 and goes in the background list, apart from the HUD text.
	Entity bgEnt = new Entity("assets/scene_00/images/DoubleCluster.jpg",-15,0,Entity.EntityType.BACKGROUND, getGameBorders());
	this.getBackgroundEntityList().add(bgEnt);

	// Both fonts are size 20 and share one color; bold marks section headings and plain marks the
	// entries under them.
	Font plainFont = new Font("Helvetica",Font.PLAIN,20);
	Font boldFont = new Font("Helvetica",Font.BOLD,20);
	Color fontColor = new Color(8,247,97);
	
	//Text entity.
	TextEntity textEntity = new TextEntity();
	// Every line is centered on x 547; only y, font and text change. Entries under a heading sit
	// 20 or 30 pixels apart, and a new heading leaves a wider gap. For example, a heading at 100
	// is followed by an entry at 130, and the next heading is at 190.
	textEntity.setCenterText(true);
	textEntity.setFont(boldFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 100);
	textEntity.setText("Code/Art/Design");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 130);
	textEntity.setText("Alex Morgan");
	this.getHudEntityList().add(textEntity);
		
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(boldFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 190);
	textEntity.setText("Play Testers");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 220);
	textEntity.setText("Sam Carter");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 240);
	textEntity.setText("Robin Lee");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(boldFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 290);
	textEntity.setText("Tools");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 320);
	textEntity.setText("Java 1.6");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 340);
	textEntity.setText("Eclipse");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 360);
	textEntity.setText("Gimp");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 380);
	textEntity.setText("Audacity");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 400);
	textEntity.setText("XMind");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(boldFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 430);
	textEntity.setText("With advice and assistance from");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 450);
	textEntity.setText("Gamedev.net");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 470);
	textEntity.setText("JavaGaming.org");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 490);
	textEntity.setText("Andrew Davidson : Killer Game Programming in Java");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(boldFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 530);
	textEntity.setText("Astrophotography by ");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 550);
	textEntity.setText("Chris Dale");
	this.getHudEntityList().add(textEntity);
	
	//Text entity.
	textEntity = new TextEntity();
	textEntity.setCenterText(true);
	textEntity.setFont(plainFont);
	textEntity.setFontColor(fontColor);
	textEntity.setCenterXY(547, 570);
	textEntity.setText("www.skyimages.example");
	this.getHudEntityList().add(textEntity);
	
	//build the state machine
	buildStateMachine();
	
	// These print the panel height and width to standard output each time the scene is built.
	System.out.println("height " + GamePanel.getInstance().getHeight());
	System.out.println("width " + GamePanel.getInstance().getWidth());
 
    }

    /**
     * Creates the menu with a single entity and puts the scene into menu mode.
     */
    private void buildStateMachine() {
	
	stateMachine = new MenuStateMachine(this);
	
	int xLoc = 0;
	int yLoc = 0;
	
	//create the MainMenuEntity
	MainMenuEntity mainMenuEntity = new MainMenuEntity();
	// Centers the entity horizontally and offsets it 55 below the bottom edge minus its height.
	// With a border width of 1090 and an entity width of 200, x = 545 - 100 = 445. With a border
	// height of 685 and an entity height of 50, y = 685 - 50 + 55 = 690.
	xLoc = (int)( getGameBorders().getWidth() / 2.0) - (mainMenuEntity.getWidth() /2);
	yLoc = (int)(getGameBorders().getHeight() - mainMenuEntity.getHeight() + 55);
	mainMenuEntity.setXY(xLoc, yLoc); 
	// As the only entry, it starts selected.
	mainMenuEntity.setSelected(true);
	
	// The same entity goes both into the scene's message list and into the state machine.
	this.getMessageEntityList().add(mainMenuEntity);

	stateMachine.addEntity(mainMenuEntity);
	
	// Called only after the entity is added, and then the menu is shown and menu mode is set.
	stateMachine.buildKeyAssignments();
	stateMachine.setVisible(true);
	this.setMenuMode(true);
    }
    
    /**
     * Restores the menu's key assignments and visibility and puts the
     * scene back into menu mode.
     */
    @Override
    public void resetScene() {
	// Repeats the last three steps of buildStateMachine on the existing machine without rebuilding
	// the entity.
	stateMachine.buildKeyAssignments();
	stateMachine.setVisible(true);
	this.setMenuMode(true);
    }
    
    /**
     * This scene has no key assignments of its own.
     */
    @Override
    protected void buildKeyAssignments() {
    }

    /**
     * Key events are ignored here; the only key setup in this class is the state machine's.
     */
    @Override
    public void doKeyAction(int keyCode, boolean keyDown) {
    }

    /**
     * There is nothing to release here; the entities were only added to the scene's lists.
     */
    @Override
    protected void cleanup() {
    }

}
