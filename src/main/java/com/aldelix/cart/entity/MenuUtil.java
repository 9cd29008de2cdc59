/*
 * Builds the CartInfo menu from an XML asset chosen by the device language. The root element's
 * direct children are walked once: GroupVisibility sets a flag, GroupIDList sets the group display
 * order, each ExpGroup becomes a GroupInfo, and each Experiment under ExperimentList becomes an
 * ExperimentInfo. Groups and experiments are added by ID, so their place in the document does not
 * matter; only GroupIDList and each ExpIDList fix order. Configuration, asset and parse errors all
 * arise before any node is read, so they are printed and an empty CartInfo with default values is
 * returned.
 */
package com.aldelix.cart.entity;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MenuUtil
{
    // 解析大类xml
    public static CartInfo loadCartInfo(Context context)
    {
        CartInfo cartInfo = new CartInfo();
        // 创建DocumentBuilderFactory对象
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // 创DocumentBuilder对象
        NodeList nodeList = null;
        DocumentBuilder documentBuilder = null;
        try
        {
            documentBuilder = factory.newDocumentBuilder();
            // 获取并解析当前语言对应的xml文档
            String fileName = "cart_" + Locale.getDefault().getLanguage() + ".xml";
            // A language without its own document gets the English one.
            if (!Arrays.asList(context.getAssets().list("")).contains(fileName))
            {
                fileName = "cart_en.xml";
            }
            // Only top-level asset names were checked above. If cart_en.xml is absent too, open
            // throws an IOException that is caught below.
            Document document = documentBuilder.parse(context.getAssets().open(fileName));
            // Child nodes include whitespace text nodes between elements; the name and
            // element-type checks below skip them.
            nodeList = document.getDocumentElement().getChildNodes();

            for (int i = 0; i < nodeList.getLength(); i++)
            {
                Node node = nodeList.item(i);

                // 判断节点名称和类型
                if (node.getNodeName().equals("GroupVisibility") && node.getNodeType() == Node.ELEMENT_NODE)
                {
                    String groupVisibility = node.getTextContent();
                    // parseBoolean gives true only for "true" in any letter case; surrounding
                    // whitespace or any other text gives false.
                    Boolean bool = Boolean.parseBoolean(groupVisibility);
                    cartInfo.setGroupVisibility(bool);

                } else if (node.getNodeName().equals("GroupIDList") && node.getNodeType() == Node.ELEMENT_NODE)
                {
                    String textContent = node.getTextContent();
                    // An empty element keeps the current order list, which starts empty.
                    if (!textContent.equals(""))
                    {
                        // IDs are split on commas without trimming, so "g1,g2" gives g1 and g2
                        // while "g1, g2" keeps the space in " g2". The list from Arrays.asList is
                        // fixed-size.
                        List<String> strList = Arrays.asList(textContent.split(","));
                        cartInfo.setGroupIDList(strList);
                    }
                } else if (node.getNodeName().equals("ExpGroup") && node.getNodeType() == Node.ELEMENT_NODE)
                {
                    GroupInfo groupInfo = new GroupInfo();
                    NodeList ns = node.getChildNodes();
                    // Children are matched by name only; text nodes are named "#text" and match
                    // none of the cases.
                    for (int j = 0; j < ns.getLength(); j++)
                    {
                        Node n = ns.item(j);
                        String nodeName = n.getNodeName();
                        if (nodeName.equals("GroupID"))
                        {
                            groupInfo.setGroupID(n.getTextContent());
                        }
                        if (nodeName.equals("GroupName"))
                        {
                            groupInfo.setGroupName(n.getTextContent());
                        } else if (nodeName.equals("ExpIDList"))
                        {
                            String textContent = n.getTextContent();
                            if (!textContent.equals(""))
                            {
                                List<String> strList = Arrays.asList(textContent.split(","));
                                // Same comma rule as GroupIDList; an empty element leaves the
                                // group's default empty list.
                                groupInfo.setExpIDList(strList);
                            }
                        }
                    }
                    // A group without a GroupID element is stored under a null key, which HashMap
                    // allows.
                    cartInfo.addGroupInfo(groupInfo);
                } else if (node.getNodeName().equals("ExperimentList") && node.getNodeType() == Node.ELEMENT_NODE)
                {
                    NodeList nodeList1 = node.getChildNodes();
                    for (int z = 0; z < nodeList1.getLength(); z++)
                    {
                        Node node1 = nodeList1.item(z);
                        // Only Experiment elements are read; other children of ExperimentList are
                        // ignored.
                        if (node1.getNodeName().equals("Experiment") && node1.getNodeType() == Node.ELEMENT_NODE)
                        {
                            ExperimentInfo info = new ExperimentInfo();
                            NodeList nodes = node1.getChildNodes();
                            for (int j = 0; j < nodes.getLength(); j++)
                            {
                                Node n = nodes.item(j);
                                String nodeName = n.getNodeName();
                                if (nodeName.equals("ExpID"))
                                {
                                    String expID = n.getTextContent();
                                    info.setExpID(expID);
                                } else if (nodeName.equals("Index"))
                                {
                                    info.setIndex(n.getTextContent());
                                } else if (nodeName.equals("Name"))
                                {
                                    info.setName(n.getTextContent());
                                } else if (nodeName.equals("Level"))
                                {
                                    info.setLevel(n.getTextContent());
                                } else if (nodeName.equals("Summary"))
                                {
                                    info.setSummary(n.getTextContent());
                                } else if (nodeName.equals("ClassName"))
                                {
                                    info.setClassName(n.getTextContent());
                                }

                            }
                            // Experiments are keyed by ExpID, so for a repeated ID, or several
                            // experiments with none, only the last one read is kept.
                            cartInfo.addExpInfo(info);
                        }
                    }
                }
            }

        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (SAXException e)
        {
            e.printStackTrace();
        }

        return cartInfo;
    }

}
