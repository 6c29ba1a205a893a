// Stand-in for the umeng update SDK: told which button of the update dialog was pressed (5 update, 6 not now).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
