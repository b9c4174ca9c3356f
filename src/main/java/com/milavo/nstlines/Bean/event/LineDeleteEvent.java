/*
 * Wraps one Line reference set at construction and read through getLine; no setter exists.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.Line;

public class LineDeleteEvent {
    private final Line line;

    public LineDeleteEvent(Line line) {
        this.line = line;
    }

    public Line getLine() {
        return line;
    }
}
