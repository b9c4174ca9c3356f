/*
 * One page of saved routes in which each record is a Line.
 */
package com.milavo.nstlines.Entity;

public class LineListEntity extends PageListEntity<Line, LineListEntity> {

    @Override
    public Class<LineListEntity> getObjectImpClass() {
        return LineListEntity.class;
    }
}
