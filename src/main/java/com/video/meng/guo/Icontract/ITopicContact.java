package com.video.meng.guo.Icontract;

/** Same contract as topic.ITopicContact; its nested View is inherited. */
public interface ITopicContact extends com.video.meng.guo.topic.ITopicContact {
}
