/*
 * Plain data holder for a player's id, level, name, scene value and server id and name, all kept
 * as strings. Fields are public, so callers can read or write them directly as well as through the
 * getters and setters, which do no checking or conversion.
 */
package com.drametor.gamesdk.channel.jygame.bean;

public class L7UserInfo {
    public String playerId;
    /**
     * Level is held as a string, unlike the int levels passed when roles are reported to the
     * channel, so callers convert it themselves.
     */
    public String playerLevel;
    public String playerName;
    public String sceneValue;
    public String serverId;
    public String serverName;

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getSceneValue() {
        return sceneValue;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setSceneValue(String sceneValue) {
        this.sceneValue = sceneValue;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
