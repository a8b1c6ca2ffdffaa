/*
 * Declares no members of its own, so it carries only what BaseResponseBean defines.
 */
package com.galvovo.kdhf.module.order.bean;

import com.galvovo.kdhf.net.bean.BaseResponseBean;

public class OrderDetailResponseBean extends BaseResponseBean {

}
