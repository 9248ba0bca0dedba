/*
 * load sends results for a string position to an RxJava Observer; clear takes no arguments.
 */
package com.ixtero.gplus.mvp;

import io.reactivex.Observer;

public interface StringSource {

    void load(String position, Observer<String> emitter);

    void clear();
}
