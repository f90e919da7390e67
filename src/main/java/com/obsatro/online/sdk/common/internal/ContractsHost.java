package com.obsatro.online.sdk.common.internal;

/** The contracts screen as MultiClickListener's default case names it (the click does nothing). */
public class ContractsHost {
}
