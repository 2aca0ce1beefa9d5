// Stand-in for Umeng newxp's ExchangeDataService (com.umeng.newxp.controller), an app-recommendation
// (ad) SDK no registry serves: it delivers no entries.
package com.umeng.newxp.controller;

public class ExchangeDataService {
}
