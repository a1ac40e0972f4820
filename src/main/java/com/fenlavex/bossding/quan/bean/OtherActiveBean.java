package com.fenlavex.bossding.quan.bean;

import java.util.List;

/**
 * A course or dynamic tile of a host's page.
 */
public class OtherActiveBean {
    /**
     * Same meanings as the fields of the same name in ActiveBean.
     */
    public int is_pay;
    public List<ActiveFileBean> dynamicFiles;
}
