package com.garlaza.pension.listener;

public interface IUIBaseMethod {
    /**
     * 加载layout布局
     *
     * @return layout布局Id
     */
    int getLayout();

    /**
     * 初始化组件
     */
    void initViews();
}
