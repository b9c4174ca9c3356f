/*
 * View contract notified when a business type is set.
 */
package com.milavo.nstlines.view;

public interface IBusinessTypeView {
    void onSetBusinessTypeSuccess(String businessType);
}
