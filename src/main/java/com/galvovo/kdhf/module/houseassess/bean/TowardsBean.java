package com.galvovo.kdhf.module.houseassess.bean;

/**
 * Same JSON shape as a search item: {id, name}.
 */
public class TowardsBean extends SearchItemBean {
}
