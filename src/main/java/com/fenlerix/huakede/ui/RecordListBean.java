/*
 * Empty class with no fields or methods, so it carries no record data.
 */
package com.fenlerix.huakede.ui;

public class RecordListBean {

}
