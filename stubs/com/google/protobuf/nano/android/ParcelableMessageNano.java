package com.google.protobuf.nano.android;

import com.google.protobuf.nano.MessageNano;

/**
 * Stand-in for protobuf-javanano's Android class of the same name, which the served
 * protobuf-javanano 3.1.0 jar leaves out: the base of nano messages that an ad keeps as its
 * parameters (FileSizeFormatter.adParams). Only the type is used.
 */
public abstract class ParcelableMessageNano extends MessageNano {
}
