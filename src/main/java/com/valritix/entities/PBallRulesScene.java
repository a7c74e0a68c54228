/*
 * Builds a fixed controls-and-rules screen: a background image, then key help and scoring rules
 * drawn as text. The text comes in three columns: green key help on the left, red key help on the
 * right and white scoring rules in the center. The constructor lays all of this out and then calls
 * buildStateMachine, which adds a single main-menu entry and switches the scene into menu mode.
 * resetScene repeats only the final menu steps and does not rebuild any entities. The scene's own
 * key hooks are empty, so the only key handling set up here is the state machine's
 * buildKeyAssignments.
 */
package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;

public class PBallRulesScene extends JackScene {

  /**
   * Stays null until buildStateMachine runs at the end of the constructor; resetScene dereferences
   * it without a check.
   */
  private MenuStateMachine stateMachine = null;

  public PBallRulesScene() {
    Font plainFont = null;
    
    // Borders must be set before getGameBorders is read for the background entity and in
    // buildStateMachine, or those would see the old borders.
    setGameBorderLeft(5);
    setGameBorderTop(60);
    setGameBorderRight(5);
    setGameBorderBottom(5);

    getBackgroundEntityList().add(new Entity("assets/scene_extras/images/ControlPage.png",0,0,Entity.EntityType.BACKGROUND, getGameBorders()));
    // This one font instance is shared by all ten text entities, so every line is drawn at size
    // 20.
    plainFont = new Font("Helvetica", Font.PLAIN, 20);

    TextEntity playerKeysEntity1 = new TextEntity();
    playerKeysEntity1.setCenterText(true);
    playerKeysEntity1.setFont(plainFont);
    playerKeysEntity1.setFontColor(Color.GREEN);
    // The x value 180 places the left column, 914 places the right column and 547 places the
    // centered rules column.
    playerKeysEntity1.setCenterXY(180,  200);
    playerKeysEntity1.setText("A D W S = Left, Right, Up, Down");
    getHudEntityList().add(playerKeysEntity1);

    TextEntity playerKeysEntity2 = new TextEntity();
    playerKeysEntity2.setCenterText(true);
    playerKeysEntity2.setFont(plainFont);
    playerKeysEntity2.setFontColor(Color.GREEN);
    playerKeysEntity2.setCenterXY(180,  230);
    playerKeysEntity2.setText("B = Brake");
    getHudEntityList().add(playerKeysEntity2);
    
    TextEntity playerKeysEntity3 = new TextEntity();
    playerKeysEntity3.setCenterText(true);
    playerKeysEntity3.setFont(plainFont);
    playerKeysEntity3.setFontColor(Color.RED);
    playerKeysEntity3.setCenterXY(914,  200);
    playerKeysEntity3.setText("Arrow Keys = Left, Right, Up, Down");
    getHudEntityList().add(playerKeysEntity3);

    TextEntity playerKeysEntity4 = new TextEntity();
    playerKeysEntity4.setCenterText(true);
    playerKeysEntity4.setFont(plainFont);
    playerKeysEntity4.setFontColor(Color.RED);
    playerKeysEntity4.setCenterXY(914,  230);
    playerKeysEntity4.setText("Number Pad 0 = Brake");
    getHudEntityList().add(playerKeysEntity4);

    
    TextEntity ruleEntity1 = new TextEntity();
    ruleEntity1.setCenterText(true);
    ruleEntity1.setFont(plainFont);
    ruleEntity1.setFontColor(Color.WHITE);
    ruleEntity1.setCenterXY(547,  280);
    ruleEntity1.setText("Capture your planetoid : +10 points");
    getHudEntityList().add(ruleEntity1);
    
    TextEntity ruleEntity2 = new TextEntity();
    ruleEntity2.setCenterText(true);
    ruleEntity2.setFont(plainFont);
    ruleEntity2.setFontColor(Color.WHITE);
    ruleEntity2.setCenterXY(547,  310);
    ruleEntity2.setText("Capture opponent planetoid : -5 points");
    getHudEntityList().add(ruleEntity2);
    
    TextEntity ruleEntity3 = new TextEntity();
    ruleEntity3.setCenterText(true);
    ruleEntity3.setFont(plainFont);
    ruleEntity3.setFontColor(Color.WHITE);
    ruleEntity3.setCenterXY(547,  400);
    ruleEntity3.setText("Capture your asteroid : 25 points");
    getHudEntityList().add(ruleEntity3);
    
    TextEntity ruleEntity4 = new TextEntity();
    ruleEntity4.setCenterText(true);
    ruleEntity4.setFont(plainFont);
    ruleEntity4.setFontColor(Color.WHITE);
    ruleEntity4.setCenterXY(547,  430);
    ruleEntity4.setText("Capture opponent asteroid : -15 points");
    getHudEntityList().add(ruleEntity4);
    
    TextEntity ruleEntity5 = new TextEntity();
    ruleEntity5.setCenterText(true);
    ruleEntity5.setFont(plainFont);
    ruleEntity5.setFontColor(Color.WHITE);
    // Despite its number, this rule sits at y 150, above the key lines at 200, so the center
    // column reads top to bottom as 150, 280, 310, 400, 430, 500.
    ruleEntity5.setCenterXY(547,  150);
    ruleEntity5.setText("Planet touches planet : -2 points each");
    getHudEntityList().add(ruleEntity5);
    
    TextEntity ruleEntity6 = new TextEntity();
    ruleEntity6.setCenterText(true);
    ruleEntity6.setFont(plainFont);
    ruleEntity6.setFontColor(Color.WHITE);
    ruleEntity6.setCenterXY(547,  500);
    ruleEntity6.setText("Touch the Black Hole : -20 points and ???");
    getHudEntityList().add(ruleEntity6);
   
    buildStateMachine();

  }
  
  private void buildStateMachine() {
    stateMachine = new MenuStateMachine(this);

    MainMenuEntity mainMenuEntity = new MainMenuEntity();
    // Half the border width minus half the entry width centers it; with a width of 1000 and an
    // entry width of 200, x is 500 - 100 = 400.
    int xLoc = (int)(this.getGameBorders().getWidth()/2.0) - mainMenuEntity.getWidth()/2;
    // With a height of 600 and an entry height of 40, y is 600 - 40 + 55 = 615, so the entry's top
    // sits 15 below the border height.
    int yLoc  = (int)(this.getGameBorders().getHeight() - mainMenuEntity.getHeight() + 55.0);
    mainMenuEntity.setXY(xLoc, yLoc);
    // The only entry is marked selected, so the menu starts with it active.
    mainMenuEntity.setSelected(true);
    
    getMessageEntityList().add(mainMenuEntity);

    // This is the only entity handed to the state machine, so the menu has a single choice.
    stateMachine.addEntity(mainMenuEntity);
    
    stateMachine.buildKeyAssignments();
    stateMachine.setVisible(true);
    this.setMenuMode(true);
  }
  
  @Override
  public void doKeyAction(int keyCode, boolean keyDown) {
    /**
     * This scene has no Key Handling
     */
  }

  @Override
  protected void cleanup() {
    /**
     * Nothing to do
     */
  }

  @Override
  protected void buildKeyAssignments() {
    /**
     * This is a menuscene, no key handling here
     */
  }
  
  @Override
  public void resetScene() {
    // Re-enables the existing state machine and menu mode without recreating the text or the menu
    // entry.
    this.stateMachine.buildKeyAssignments();
    this.stateMachine.setVisible(true);
    this.setMenuMode(true);
  }

}
