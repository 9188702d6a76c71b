/*
 * Stand-in for the chat SDK's entity store (com.braunster.chatsdk), which is not part of this
 * project: entities kept in memory by class and id.
 */
package com.braunster.chatsdk.dao.core;

import java.util.HashMap;

public final class DaoCore {

    /** An entity the store can make and give an id. */
    public interface Entity {
        void setEntityID(String entityID);
    }

    private static final HashMap<String, Entity> STORE = new HashMap<String, Entity>();

    /** The entity of that class stored under that id; made and stored when there is none. */
    public static synchronized <T extends Entity> T fetchOrCreateEntityWithEntityID(Class<T> type, String id) {
        String key = type.getName() + ":" + id;
        Entity entity = STORE.get(key);
        if (entity == null) {
            try {
                entity = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            entity.setEntityID(id);
            STORE.put(key, entity);
        }
        return type.cast(entity);
    }
}
