/*
 * Empty view contract with no methods.
 */
package com.milavo.nstlines.view;

public interface ISettingView {
}
