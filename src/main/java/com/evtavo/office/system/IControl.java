package com.evtavo.office.system;

/**
 * The engine's control: the tool bar's buttons send their action ids here.
 */
public interface IControl {

    /**
     * obj carries the action's value, such as the text to find; null when there is none.
     */
    void actionEvent(int actionID, Object obj);
}
