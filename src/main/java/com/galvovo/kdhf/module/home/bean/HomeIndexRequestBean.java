/*
 * Empty request type that only inherits BaseRequestBean, adding no fields.
 */
package com.galvovo.kdhf.module.home.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class HomeIndexRequestBean extends BaseRequestBean {

}
