/*
 * onChoose passes the picked text with a link id; onDismiss signals closing.
 */
package com.galvovo.kdhf.module.houseassess.listener;

public interface AssessListener {
   void onChoose(String text,int linkId);
    void onDismiss();
}
