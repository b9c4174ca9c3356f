package com.milavo.nstlines.view;

/*
* 验证码界面
* */
public interface IGetCodeView  extends ICodeView{
}
