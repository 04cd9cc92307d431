package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view

/**
 * Because the key is private, only code in this file can use it.
 */
private const val ARG_PARAM1 = "param1"
