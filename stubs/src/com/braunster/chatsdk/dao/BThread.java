/*
 * Stand-in for the chat SDK's thread entity (com.braunster.chatsdk), which is not part of this
 * project: only the entity id the app uses.
 */
package com.braunster.chatsdk.dao;

import com.braunster.chatsdk.dao.core.DaoCore;

import java.io.Serializable;

public class BThread implements DaoCore.Entity, Serializable {
    private String entityID;

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }
}
