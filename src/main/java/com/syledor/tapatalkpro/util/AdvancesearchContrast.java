package com.syledor.tapatalkpro.util;

import java.io.Serializable;

/**
 * The terms of one search; a recent search keeps its keyword here.
 */
public class AdvancesearchContrast implements Serializable {

    /**
     * Kept fixed so saved instances still deserialize after the fields change.
     */
    private static final long serialVersionUID = 1L;

    public String KEYWORD;
}
