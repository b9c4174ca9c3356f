/*
 * Entity whose payload class is plain Object, for replies whose data is ignored.
 */
package com.milavo.nstlines.base;

/**
 * 空对象，有时我们请求接口不需要解析返回的数据，定义这个类就方便了
 */
public class NullEntity extends BaseEntity<Object> {

    @Override
    public Class<Object> getObjectImpClass() {
        return Object.class;
    }
}
