/*
 * Base callback that every view interface here extends, so each implementer must handle onError.
 */
package com.cyvenix.master.utils.mvc.view;

public interface IBaseView {
    void onError(int what, String errorMsg);
}
