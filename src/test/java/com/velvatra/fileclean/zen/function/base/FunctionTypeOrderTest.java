package com.velvatra.fileclean.zen.function.base;

import static org.junit.Assert.assertEquals;

import com.velvatra.fileclean.zen.function.files.ui.FunctionTypeOrdinalMapA;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * FunctionRouteHelper.jumpFunctionAct sends the ordinals 15-22, 26, 27, 33 and 34 to the file
 * pages: they must be exactly the twelve file-manager types that the file pages' switch lists.
 */
public class FunctionTypeOrderTest {
    private static final List<Integer> ROUTER_FILE_ORDINALS = Arrays.asList(15, 16, 17, 18, 19, 20, 21, 22, 26, 27, 33, 34);

    @Test
    public void theRoutersFileOrdinalsAreTheFilePagesTypes() {
        int[] filePages = FunctionTypeOrdinalMapA.$SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;
        for (FunctionType type : FunctionType.values()) {
            assertEquals(type.name(), ROUTER_FILE_ORDINALS.contains(type.ordinal()), filePages[type.ordinal()] != 0);
        }
    }
}
