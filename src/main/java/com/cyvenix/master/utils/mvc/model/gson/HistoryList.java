/*
 * Wraps a single History in the field params; serializing an instance also needs History itself to
 * be serializable, since params is not transient.
 */
package com.cyvenix.master.utils.mvc.model.gson;

import com.cyvenix.master.bean.History;

import java.io.Serializable;

public class HistoryList implements Serializable {
    private History params;

    public History getParams() {
        return params;
    }

    public void setParams(History params) {
        this.params = params;
    }
}
