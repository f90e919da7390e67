package com.obsatro.online.sdk.common.internal;

/** The contracts pager as MultiClickListener's case 14 names it (a contract card's click does nothing). */
public class ContractsPagerAdapter {
}
