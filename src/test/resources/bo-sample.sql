-- One main definition "order" with the sub objects "orderItem" and "payment", in versions 1 and 2;
-- attributes are given for version 2 only.
INSERT INTO IBPS_BO_DEF (ID_, CODE_, NAME_, DESC_, VERSION_, BO_TYPE_, PK_, FK_, RELATION_, PARENT_ID_) VALUES
('def-order-1', 'order', '订单', NULL, 1, 'object', 'id_', NULL, NULL, NULL),
('def-item-1', 'orderItem', '订单明细', NULL, 1, 'object', 'id_', 'parent_id_', 'onetomany', 'def-order-1'),
('def-pay-1', 'payment', '付款', NULL, 1, 'object', 'id_', 'parent_id_', 'onetoone', 'def-order-1'),
('def-order-2', 'order', '订单', '订单（第二版）', 2, 'object', 'id_', NULL, NULL, NULL),
('def-item-2', 'orderItem', '订单明细', NULL, 2, 'object', 'id_', 'parent_id_', 'onetomany', 'def-order-2'),
('def-pay-2', 'payment', '付款', NULL, 2, 'object', 'id_', 'parent_id_', 'onetoone', 'def-order-2');

INSERT INTO IBPS_BO_ATTR (ID_, DEF_ID_, CODE_, NAME_, FIELD_NAME_, DATA_TYPE_, ATTR_LENGTH_, PRECISION_, IS_NULL_) VALUES
('attr-o2-1', 'def-order-2', 'orderNo', '订单号', 'order_no', 'varchar', 32, NULL, 'N'),
('attr-o2-2', 'def-order-2', 'amount', '金额', 'amount', 'double', NULL, 2, 'Y'),
('attr-o2-3', 'def-order-2', 'orderDate', '下单日期', 'order_date', 'datetime', NULL, NULL, 'Y'),
('attr-i2-1', 'def-item-2', 'product', '产品', 'product', 'varchar', NULL, NULL, 'Y'),
('attr-i2-2', 'def-item-2', 'qty', '数量', 'qty', 'int', NULL, NULL, 'Y'),
('attr-p2-1', 'def-pay-2', 'payAmount', '付款金额', 'pay_amount', 'number', 12, 2, 'Y');

INSERT INTO IBPS_BO_TABLE (ID_, NAME_, DEF_CODE_, DEF_VERSION_, DESC_, IS_EXTERNAL_) VALUES
('tbl-order', 'T_order', 'order', 2, '订单', 'N'),
('tbl-item', 'T_orderItem', 'orderItem', 2, '订单明细', 'N'),
('tbl-pay', 'T_payment', 'payment', 2, '付款', 'N');

INSERT INTO IBPS_BO_COLUMN (ID_, TABLE_ID_, NAME_, COLUMN_TYPE_, CHAR_LEN_, INT_LEN_, DECIMAL_LEN_, IS_NULL_, IS_PK_, INDEX_) VALUES
('col-o-id', 'tbl-order', 'id_', 'varchar', 64, 0, 0, 'N', 'Y', 0),
('col-o-no', 'tbl-order', 'ORDER_NO', 'varchar', 32, 0, 0, 'N', 'N', 1),
('col-o-amt', 'tbl-order', 'amount', 'number', 0, 18, 2, 'Y', 'N', 2),
('col-o-date', 'tbl-order', 'order_date', 'date', 0, 0, 0, 'Y', 'N', 3),
('col-i-id', 'tbl-item', 'id_', 'varchar', 64, 0, 0, 'N', 'Y', 0),
('col-i-fk', 'tbl-item', 'parent_id_', 'varchar', 64, 0, 0, 'N', 'N', 1),
('col-i-prod', 'tbl-item', 'product', 'varchar', 200, 0, 0, 'Y', 'N', 2),
('col-i-qty', 'tbl-item', 'qty', 'int', 0, 18, 0, 'Y', 'N', 3),
('col-p-id', 'tbl-pay', 'id_', 'varchar', 64, 0, 0, 'N', 'Y', 0),
('col-p-fk', 'tbl-pay', 'parent_id_', 'varchar', 64, 0, 0, 'N', 'N', 1),
('col-p-amt', 'tbl-pay', 'pay_amount', 'number', 0, 12, 2, 'Y', 'N', 2);

INSERT INTO IBPS_BO_TABLEREL (ID_, PARENT_ID_, SUB_ID_, PATH_, FK_COLUMN_, FROM_COLUMN_, RELATION_) VALUES
('rel-item', 'tbl-order', 'tbl-item', 'tbl-order.tbl-item', 'parent_id_', 'id_', 'onetomany'),
('rel-pay', 'tbl-order', 'tbl-pay', 'tbl-order.tbl-pay', 'parent_id_', 'id_', 'onetoone');

INSERT INTO IBPS_BO_ATTR_COLUMN (ID_, DEF_ID_, TABLE_ID_, ATTR_CODE_, FIELD_NAME_) VALUES
('ac-o1-1', 'def-order-1', 'tbl-order', 'orderNo', 'order_no'),
('ac-o1-2', 'def-order-1', 'tbl-order', 'amount', 'amount'),
('ac-i1-1', 'def-item-1', 'tbl-item', 'product', 'product'),
('ac-p1-1', 'def-pay-1', 'tbl-pay', 'payAmount', 'pay_amount'),
('ac-o2-1', 'def-order-2', 'tbl-order', 'orderNo', 'order_no'),
('ac-o2-2', 'def-order-2', 'tbl-order', 'amount', 'amount'),
('ac-o2-3', 'def-order-2', 'tbl-order', 'orderDate', 'order_date'),
('ac-i2-1', 'def-item-2', 'tbl-item', 'product', 'product'),
('ac-i2-2', 'def-item-2', 'tbl-item', 'qty', 'qty'),
('ac-p2-1', 'def-pay-2', 'tbl-pay', 'payAmount', 'pay_amount');
