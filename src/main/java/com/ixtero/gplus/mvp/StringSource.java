package com.ixtero.gplus.mvp;

import io.reactivex.l;

public interface StringSource {

    /**
     * The position is passed as a String, not an int. clear empties the source.
     */
    void load(String position, l<String> emitter);

    void clear();
}
