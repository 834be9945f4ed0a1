package model;

import callback.TaskCallback;

/**
 * 任务结果
 *
 * 
 */
public class TaskResult 
{
    /**
     * 监听器
     */
    public TaskCallback listener;
    
    /**
     * 异常
     */
    public Exception exception;
    
    /**
     * 成功
     */
    public boolean success;

    /**
     * 回报内容
     */
    public String message;
    
    public Runnable postAction;
}
