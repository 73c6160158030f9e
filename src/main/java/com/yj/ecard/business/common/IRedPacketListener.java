package com.yj.ecard.business.common;

/**
 * 红包变化监听接口
 *
 */
public interface IRedPacketListener {

    /**
     * 刷新数据
     *
     */
    void notifyChanged(int redPacketNo);

}
