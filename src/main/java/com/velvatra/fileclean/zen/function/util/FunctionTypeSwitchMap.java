/*
 * Maps each FunctionType ordinal to a case number for switch statements: GARBAGE_CLEAN 1,
 * FILE_MANAGER_IMAGE 2, FLOW_MONITOR 3, NOTIFY_CLEAN 4, and 0 for any other constant.
 */
package com.velvatra.fileclean.zen.function.util;

import com.velvatra.fileclean.zen.function.base.FunctionType;

public abstract class FunctionTypeSwitchMap 
{
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static 
    {
        // Sized from values(), so every ordinal is a valid index; unset entries stay 0 and match
        // no case.
        int[] map = new int[FunctionType.values().length];
        // Each entry has its own try, so a constant missing at run time skips only that entry.
        try 
        {
            map[FunctionType.GARBAGE_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) 
        {
        }
        try 
        {
            map[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) 
        {
        }
        try 
        {
            map[FunctionType.FLOW_MONITOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) 
        {
        }
        try 
        {
            map[FunctionType.NOTIFY_CLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) 
        {
        }
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = map;
    }
}
