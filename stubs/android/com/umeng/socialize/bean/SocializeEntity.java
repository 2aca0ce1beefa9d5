// Stand-in for Umeng social's SocializeEntity (com.umeng.socialize.bean), which no registry serves:
// the (empty) record a share reports.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
