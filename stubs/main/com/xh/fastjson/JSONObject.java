// Stand-in for fastjson relocated to com.xh.fastjson: hands on to com.alibaba.fastjson.
package com.xh.fastjson;

public class JSONObject extends com.alibaba.fastjson.JSONObject {
}
