package com.valritix.entities;

import com.talvalia.client.entities.Entity;
import com.talvalia.client.entities.TextEntity;
import com.talvalia.engine.menustate.MenuStateMachine;
import com.talvalia.engine.scenes.JackScene;

import java.awt.Color;
import java.awt.Font;

public class PBallRulesScene extends JackScene {

  private MenuStateMachine stateMachine = null;

  public PBallRulesScene() {
    Font plainFont = null;
    
    setGameBorderLeft(5);
    setGameBorderTop(60);
    setGameBorderRight(5);
    setGameBorderBottom(5);

    getBackgroundEntityList().add(new Entity("assets/scene_extras/images/ControlPage.png",0,0,Entity.EntityType.BACKGROUND, getGameBorders()));
    plainFont = new Font("Helvetica", Font.PLAIN, 20);

    TextEntity playerKeysEntity1 = new TextEntity();
    playerKeysEntity1.setCenterText(true);
    playerKeysEntity1.setFont(plainFont);
    playerKeysEntity1.setFontColor(Color.GREEN);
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

    
    TextEntity playerKeysEntity5 = new TextEntity();
    playerKeysEntity5.setCenterText(true);
    playerKeysEntity5.setFont(plainFont);
    playerKeysEntity5.setFontColor(Color.WHITE);
    playerKeysEntity5.setCenterXY(547,  280);
    playerKeysEntity5.setText("Capture your planetoid : +10 points");
    getHudEntityList().add(playerKeysEntity5);
    
    TextEntity playerKeysEntity6 = new TextEntity();
    playerKeysEntity6.setCenterText(true);
    playerKeysEntity6.setFont(plainFont);
    playerKeysEntity6.setFontColor(Color.WHITE);
    playerKeysEntity6.setCenterXY(547,  310);
    playerKeysEntity6.setText("Capture opponent planetoid : -5 points");
    getHudEntityList().add(playerKeysEntity6);
    
    TextEntity playerKeysEntity7 = new TextEntity();
    playerKeysEntity7.setCenterText(true);
    playerKeysEntity7.setFont(plainFont);
    playerKeysEntity7.setFontColor(Color.WHITE);
    playerKeysEntity7.setCenterXY(547,  400);
    playerKeysEntity7.setText("Capture your asteroid : 25 points");
    getHudEntityList().add(playerKeysEntity7);
    
    TextEntity playerKeysEntity8 = new TextEntity();
    playerKeysEntity8.setCenterText(true);
    playerKeysEntity8.setFont(plainFont);
    playerKeysEntity8.setFontColor(Color.WHITE);
    playerKeysEntity8.setCenterXY(547,  430);
    playerKeysEntity8.setText("Capture opponent asteroid : -15 points");
    getHudEntityList().add(playerKeysEntity8);
    
    TextEntity playerKeysEntity9 = new TextEntity();
    playerKeysEntity9.setCenterText(true);
    playerKeysEntity9.setFont(plainFont);
    playerKeysEntity9.setFontColor(Color.WHITE);
    playerKeysEntity9.setCenterXY(547,  150);
    playerKeysEntity9.setText("Planet touches planet : -2 points each");
    getHudEntityList().add(playerKeysEntity9);
    
    TextEntity playerKeysEntity10 = new TextEntity();
    playerKeysEntity10.setCenterText(true);
    playerKeysEntity10.setFont(plainFont);
    playerKeysEntity10.setFontColor(Color.WHITE);
    playerKeysEntity10.setCenterXY(547,  500);
    playerKeysEntity10.setText("Touch the Black Hole : -20 points and ???");
    getHudEntityList().add(playerKeysEntity10);
   
    buildStateMachine();

  }
  
  private void buildStateMachine() {
    stateMachine = new MenuStateMachine(this);

    MainMenuEntity mainMenuEntity = new MainMenuEntity();
    int xLoc = (int)(this.getGameBorders().getWidth()/2.0) - mainMenuEntity.getWidth()/2;
    int yLoc  = (int)(this.getGameBorders().getHeight() - mainMenuEntity.getHeight() + 55.0);
    mainMenuEntity.setXY(xLoc, yLoc);
    mainMenuEntity.setSelected(true);
    
    getMessageEntityList().add(mainMenuEntity);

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
    this.stateMachine.buildKeyAssignments();
    this.stateMachine.setVisible(true);
    this.setMenuMode(true);
  }

}
