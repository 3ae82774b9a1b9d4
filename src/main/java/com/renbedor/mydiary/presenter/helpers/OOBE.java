package com.renbedor.mydiary.presenter.helpers;

/**
 * Out Of the Box Experience 的一些常量值
 */
public interface OOBE {
    //跳转到主页面的常量
    int MAIN_PAGE = 1 ;
    //跳转到设置页面
    int MAIN_SETTING = 2 ;
}
