/*
 * Empty serializable base type with no fields or behaviour of its own.
 */
package com.cyvenix.master.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
