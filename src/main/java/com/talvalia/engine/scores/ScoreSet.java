/*
 * Groups one set of scores: three fixed scores, each a fresh Score from the constructor and
 * replaceable through setters, plus any number of extra scores stored by a string key.
 */
package com.talvalia.engine.scores;

import java.util.HashMap;

public class ScoreSet {
    private Score mainScore;
    private Score lifeScore;
    private Score shieldScore;

    private HashMap<String, Score> specialScores = new HashMap<String, Score>();

    public ScoreSet(){
       mainScore = new Score();
       lifeScore = new Score();
       shieldScore = new Score();
    }

    public Score getMainScore() {
        return mainScore;
    }

    public void setMainScore(Score mainScore) {
        this.mainScore = mainScore;
    }

    public Score getLifeScore() {
        return lifeScore;
    }

    public void setLifeScore(Score lifeScore) {
        this.lifeScore = lifeScore;
    }

    public Score getShieldScore() {
        return shieldScore;
    }

    public void setShieldScore(Score shieldScore) {
        this.shieldScore = shieldScore;
    }

    /**
     * A key that is already present has its Score replaced rather than added twice.
     */
    public void createSpecialScore(String key, Score score) {
        specialScores.put(key,score);
    }

    /**
     * Returns null for a key that was never created, so callers must check.
     */
    public Score  getSpecialScore(String key) {
        return specialScores.get(key);
    }

}
